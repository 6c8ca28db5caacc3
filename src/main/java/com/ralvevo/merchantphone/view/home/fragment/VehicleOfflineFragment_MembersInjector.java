/*
 * Writes a presenter into VehicleOfflineFragment's package-visible field, giving loadPageData the
 * object it calls. injectMembers takes a presenter from the provider on each call and hands it to
 * the static setter. The setter can also be used alone when a presenter is already at hand.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.VehicleOfflinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleOfflineFragment_MembersInjector implements MembersInjector<VehicleOfflineFragment> {
    /**
     * Kept so that a presenter is obtained at injection time, not when this injector is built.
     */
    private final Provider<VehicleOfflinePresenter> mVehicleOfflinePresenterProvider;

    public VehicleOfflineFragment_MembersInjector(Provider<VehicleOfflinePresenter> mVehicleOfflinePresenterProvider) {
        this.mVehicleOfflinePresenterProvider = mVehicleOfflinePresenterProvider;
    }

    public static MembersInjector<VehicleOfflineFragment> create(Provider<VehicleOfflinePresenter> mVehicleOfflinePresenterProvider) {
        return new VehicleOfflineFragment_MembersInjector(mVehicleOfflinePresenterProvider);
    }

    @Override
    public void injectMembers(VehicleOfflineFragment instance) {
        injectMVehicleOfflinePresenter(instance, mVehicleOfflinePresenterProvider.get());
    }

    public static void injectMVehicleOfflinePresenter(VehicleOfflineFragment instance,
                                                      VehicleOfflinePresenter mVehicleOfflinePresenter) {
        // A plain field write, possible because the field is package-private and this class is in
        // the same package.
        instance.mVehicleOfflinePresenter = mVehicleOfflinePresenter;
    }
}
