/*
 * Fills MineFragment with a presenter. The Builder settles which MineModule to use, defaulting to
 * a new one. Each inject passes that module through the generated factory and then the fragment's
 * members injector.
 */
package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.MineModule;
import com.ralvevo.merchantphone.dagger.module.mine.MineModule_ProvideMinePresenterFactory;
import com.ralvevo.merchantphone.view.mine.MineFragment;
import com.ralvevo.merchantphone.view.mine.MineFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds MineFragment's presenter from one MineModule held for the component's lifetime.
 */
public final class DaggerMineComponent implements MineComponent {
    /**
     * Fixed for the component's life; all fragments injected through one component draw on this
     * module.
     */
    private final MineModule mineModule;

    private DaggerMineComponent(MineModule mineModuleParam) {
        this.mineModule = mineModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MineComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(MineFragment mineFragment) {
        injectMineFragment(mineFragment);
    }

    private MineFragment injectMineFragment(MineFragment instance) {
        // No caching: two inject calls mean two provider calls.
        MineFragment_MembersInjector.injectMMinePresenter(instance, MineModule_ProvideMinePresenterFactory.provideMinePresenter(mineModule));
        return instance;
    }

    public static final class Builder {
        private MineModule mineModule;

        private Builder() {
        }

        public Builder mineModule(MineModule mineModule) {
            // Rejects null immediately; the last module set wins.
            this.mineModule = Preconditions.checkNotNull(mineModule);
            return this;
        }

        public MineComponent build() {
            if (mineModule == null) {
                // Stored on the builder, so reusing the builder reuses this module too.
                this.mineModule = new MineModule();
            }
            return new DaggerMineComponent(mineModule);
        }
    }
}
