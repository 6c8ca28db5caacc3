// Stand-in for the JPush Android SDK (cn.jpush.android): the SDK's service; no push service
// here, so it is not bindable.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
