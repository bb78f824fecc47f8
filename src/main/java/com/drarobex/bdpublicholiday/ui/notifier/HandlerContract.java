package com.drarobex.bdpublicholiday.ui.notifier;

import com.drarobex.bdpublicholiday.ui.BasePresenter;
import com.drarobex.bdpublicholiday.ui.BaseView;

/**
 * Contract class for Handler (Data Loading/Error)
 */

public interface HandlerContract {

    /**
     * View side of the data loading screen. getErrorType is read only when the control flow is
     * neither LOAD_DATA nor UPDATE_DATA.
     */
    interface HandlerView extends BaseView{
        void showProgress();
        void hideProgress();
        void showMessage(String message);
        void showDataUpdateImage();
        void showDataLoadingImage();
        void showErrorImagge();
        void navigateTOHome();
        void showDataLoading();
        void hideDataLoading();
        void onDataLoaded();
        void showDataUpdateView();
        int getErrorType();
        void showRetryButton();
        void hideRetryButton();
    }

    /**
     * Each action does nothing once the view has been detached.
     */
    interface DataHandlerPresenter extends BasePresenter{
        void loadData();
        void onBtnNextClick();
        void onBtnSkipClick();
        void onBtnUpdateClick();
        void onBtnRetryClick();
    }

    interface ErrorHandlerPresenter extends BasePresenter{

    }
}
