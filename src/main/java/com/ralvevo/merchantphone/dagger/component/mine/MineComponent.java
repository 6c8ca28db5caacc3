package com.ralvevo.merchantphone.dagger.component.mine;

import com.ralvevo.merchantphone.dagger.module.mine.MineModule;
import com.ralvevo.merchantphone.view.mine.MineFragment;

import dagger.Component;

/**
 * Dagger generates DaggerMineComponent from this interface using MineModule's providers.
 */
@Component(modules = MineModule.class)
public interface MineComponent {
    /**
     * Fills MineFragment's injectable members; call it before the fragment uses them.
     */
    void inject(MineFragment mineFragment);
}
