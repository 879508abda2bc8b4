/*
 * Presenter contract with one argument-free call that submits user feedback.
 */
package com.jalromex.android.presenter.inter;

public interface ISuggestPresenter {
    /**
     * 用户反馈信息
     */
    void doFeedback();
    
}
