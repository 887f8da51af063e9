/*
 * Stand-in for the Localization library's OnLocaleChangedListener
 * (com.akexorcist.localizationactivity.core), which no registry serves: told before and after a
 * screen changes to a newly chosen language.
 */
package com.akexorcist.localizationactivity.core;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
