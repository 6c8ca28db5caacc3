/*
 * Writes a presenter into VehicleOnlineFragment's package-visible field, giving loadPageData the
 * object it calls. injectMembers takes a presenter from the provider on each call and hands it to
 * the static setter. The setter can also be used alone when a presenter is already at hand.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.VehicleOnlinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleOnlineFragment_MembersInjector implements MembersInjector<VehicleOnlineFragment> {
    /**
     * Kept so that a presenter is obtained at injection time, not when this injector is built.
     */
    private final Provider<VehicleOnlinePresenter> mVehicleOnlinePresenterProvider;

    public VehicleOnlineFragment_MembersInjector(Provider<VehicleOnlinePresenter> mVehicleOnlinePresenterProvider) {
        this.mVehicleOnlinePresenterProvider = mVehicleOnlinePresenterProvider;
    }

    public static MembersInjector<VehicleOnlineFragment> create(Provider<VehicleOnlinePresenter> mVehicleOnlinePresenterProvider) {
        return new VehicleOnlineFragment_MembersInjector(mVehicleOnlinePresenterProvider);
    }

    @Override
    public void injectMembers(VehicleOnlineFragment instance) {
        injectMVehicleOnlinePresenter(instance, mVehicleOnlinePresenterProvider.get());
    }

    public static void injectMVehicleOnlinePresenter(VehicleOnlineFragment instance,
                                                     VehicleOnlinePresenter mVehicleOnlinePresenter) {
        // A plain field write, possible because the field is package-private and this class is in
        // the same package.
        instance.mVehicleOnlinePresenter = mVehicleOnlinePresenter;
    }
}
