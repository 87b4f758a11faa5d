/*
 * Turns each step of the password-reset flow into a full endpoint address and passes it, with the
 * reset token, to the injected dao. Each method that sends a request reads the configuration's
 * base URL and the ResetSettings from the DataManager singleton at call time, so nothing is cached
 * in this class between calls. Results come back only through the RequestHandler callback; no
 * method returns a value. The one-time steps use paths under /v3, and two methods ask the dao to
 * cancel matching pairs of those tagged requests.
 */
package com.quanenix.servicestore.modules.passwordreset.bo;

import android.text.TextUtils;

import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.StringResult;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.passwordreset.dao.PasswordResetDao;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * Bo class should manage immediately data input and final operations
 */
public class PasswordResetBo extends BaseBo<PasswordResetDao> {

    /**
     * Empty constructor exposed to Dagger; it assigns nothing, including the inherited dao that
     * every method below calls.
     */
    @Inject
    public PasswordResetBo() {}

    public void validateUser(String value, RequestHandler<BooleanResult> requestHandler){
        // The username is form-encoded with the one-argument URLEncoder.encode, which uses the
        // platform default charset; for example "a b@c" becomes "a+b%40c" before it is placed in
        // the query.
        String url = DataManager.getInstance().getConfiguration().getFullURL() + String.format("/Configuration/Reset/Validate?username=%s", URLEncoder.encode(value));
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.validateUser(url, resetSettings.getResetToken(), requestHandler);
    }

    public void loadQuestions(RequestHandler<PasswordResetQuestions> requestHandler){
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/Configuration/Reset/Questions";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.loadQuestions(url, resetSettings.getResetToken(), requestHandler);
    }

    public void submitAnswers(PasswordResetQuestions questions, RequestHandler<StringResult> requestHandler) {
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/Configuration/Reset/Answers";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.submitAnswers(questions, url, resetSettings.getResetToken(), requestHandler);
    }

    public void finishPasswordReset(RequestHandler<Void> requestHandler) {
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        // TextUtils.isEmpty treats null and an empty string alike, and String.format prints a null
        // argument as the text null, so an unset or empty new password yields userPassword=null in
        // the query; the questions token is inserted verbatim.
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/Configuration/Reset/Finish?userPassword=%s&answeredToken=%s",
                TextUtils.isEmpty(resetSettings.getNewPassword()) ? null : URLEncoder.encode(resetSettings.getNewPassword()),
                resetSettings.getQuestionsToken());
        dao.finishPasswordReset(url, resetSettings.getResetToken(), requestHandler);
    }

    public void getPasswordResetStatus(RequestHandler<Transaction> requestHandler) {
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + "/Configuration/Reset/Status";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.getPasswordResetStatus(url, resetSettings.getResetToken(), requestHandler);
    }

    public void oneTimePrepare(RequestHandler<BooleanResult> requestHandler){
        // Prepare and generate form the first one-time phase, and cancelOneTimeInit aborts the two
        // together.
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/v3/Configuration/Reset/Onetime/Prepare";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.oneTimePrepare(url, resetSettings.getResetToken(), requestHandler);
    }

    public void oneTimeGenerate(RequestHandler<BooleanResult> requestHandler){
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/v3/Configuration/Reset/Onetime/Generate";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.oneTimeGenerate(url, resetSettings.getResetToken(), requestHandler);
    }

    /**
     * Relies on the dao cancelling by the same tags it attached in oneTimePrepare and
     * oneTimeGenerate.
     */
    public void cancelOneTimeInit(){
        dao.cancelOneTimeInit();
    }

    public void oneTimeValidate(String value, RequestHandler<BooleanResult> requestHandler){
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/v3/Configuration/Reset/Onetime/Validate";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.oneTimeValidate(value, url, resetSettings.getResetToken(), requestHandler);
    }

    public void oneTimeFinish(RequestHandler<BooleanResult> requestHandler){
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/v3/Configuration/Reset/Onetime/Finished";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.oneTimeFinish(url, resetSettings.getResetToken(), requestHandler);
    }

    /**
     * Counterpart for the later phase: cancels by the tags attached in oneTimeValidate and
     * oneTimeFinish.
     */
    public void cancelOneTimeFinished(){
        dao.cancelOneTimeFinished();
    }

    /**
     * progress only chooses whether the dao submits with the loading string resource; the request
     * built is the same either way.
     */
    public void oneTimeCancel(boolean progress, RequestHandler<BooleanResult> requestHandler){
        String url = DataManager.getInstance().getConfiguration().getFullURL() +  "/v3/Configuration/Reset/Onetime/Cancel";
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        dao.oneTimeCancel(progress, url, resetSettings.getResetToken(), requestHandler);
    }
}
