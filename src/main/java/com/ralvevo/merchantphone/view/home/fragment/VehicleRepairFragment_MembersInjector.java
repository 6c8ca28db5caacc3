/*
 * Writes a presenter into VehicleRepairFragment's package-visible field, giving loadPageData the
 * object it calls. injectMembers takes a presenter from the provider on each call and hands it to
 * the static setter. The setter can also be used alone when a presenter is already at hand.
 */
package com.ralvevo.merchantphone.view.home.fragment;

import com.ralvevo.merchantphone.view.home.presenter.VehicleRepairPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleRepairFragment_MembersInjector implements MembersInjector<VehicleRepairFragment> {
    /**
     * Kept so that a presenter is obtained at injection time, not when this injector is built.
     */
    private final Provider<VehicleRepairPresenter> mVehicleRepairPresenterProvider;

    public VehicleRepairFragment_MembersInjector(Provider<VehicleRepairPresenter> mVehicleRepairPresenterProvider) {
        this.mVehicleRepairPresenterProvider = mVehicleRepairPresenterProvider;
    }

    public static MembersInjector<VehicleRepairFragment> create(Provider<VehicleRepairPresenter> mVehicleRepairPresenterProvider) {
        return new VehicleRepairFragment_MembersInjector(mVehicleRepairPresenterProvider);
    }

    @Override
    public void injectMembers(VehicleRepairFragment instance) {
        injectMVehicleRepairPresenter(instance, mVehicleRepairPresenterProvider.get());
    }

    public static void injectMVehicleRepairPresenter(VehicleRepairFragment instance,
                                                     VehicleRepairPresenter mVehicleRepairPresenter) {
        // A plain field write, possible because the field is package-private and this class is in
        // the same package.
        instance.mVehicleRepairPresenter = mVehicleRepairPresenter;
    }
}
