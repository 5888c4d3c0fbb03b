/*
 * Declares what a splash view exposes: its root view, a move to home and a permission request.
 */
package com.elrilin.barpassclub.activities;

import android.view.View;

interface SplashViewMVC  {

    View getRootView();

    void goHome();

    void askPermission();


}
