/*
 * Lifecycle callbacks a presenter receives from its view: start, resume and destroy.
 */
package com.drarobex.bdpublicholiday.ui;

public interface BasePresenter {

    void start();

    void onResume();

    void onDestroy();

}
