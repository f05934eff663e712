package com.jn1.erakop.base;

/**
 * Base of the Kotlin screens. Same contract as BaseActivity: the layout is set in onCreate and
 * onViewReady runs from onPostCreate.
 */
public abstract class BaseActivitykt extends BaseActivity {
}
