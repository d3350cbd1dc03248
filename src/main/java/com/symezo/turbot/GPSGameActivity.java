/*
 * Game activity that sends its lifecycle events and activity results to a GPSHelper built on
 * demand, and gives subclasses the helper's sign-in, client and dialog operations. onCreate builds
 * the helper with the requested client count and calls setup; onStart, onStop and onActivityResult
 * then forward to it. The client count therefore has to be set, through the constructor or
 * setRequestedClients, before the helper is first built. The engine and scene callbacks and the
 * sign-in listener methods do nothing here, and onCreateEngineOptions returns null.
 */
package com.symezo.turbot;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GPSGameActivity extends BaseGameActivity implements GPSHelper.GPS_Listener {
    protected GPSHelper mgpsHelper = null;
    /**
     * Client count given to GPSHelper, 1 by default; it is read only when the helper is first
     * built, so later changes do not reach an existing helper.
     */
    protected int mRequestedC = 1;

    protected GPSGameActivity() {
        super();
    }

    protected GPSGameActivity(final int requestedClients) {
        super();
        setRequestedClients(requestedClients);
    }

    protected void setRequestedClients(final int requestedClients) {
        mRequestedC = requestedClients;
    }

    /**
     * Builds the helper on the first call and returns that same instance on every later call.
     */
    public GPSHelper getGPSHelper() {
        if (mgpsHelper == null) {
            mgpsHelper = new GPSHelper(this, mRequestedC);
        }
        return mgpsHelper;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes sure the helper exists before setup, because the forwarding methods below use
        // mgpsHelper without checking for null.
        if (mgpsHelper == null) getGPSHelper();
        mgpsHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mgpsHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mgpsHelper.onStop();
    }

    @Override
    protected void onActivityResult(final int request, final int response,
                                    final Intent data) {
        // Base handling runs first, then the helper receives the same request and response codes
        // and data.
        super.onActivityResult(request, response, data);
        mgpsHelper.onActivityResult(request, response, data);
    }

    protected GoogleApiClient getApiClient() {
        return mgpsHelper.getApiClient();
    }

    protected boolean isSignedIn() {
        return mgpsHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        mgpsHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        mgpsHelper.signOut();
    }

    /**
     * Builds a simple dialog through the helper and shows it at once.
     */
    protected void showAlert(final String message) {
        mgpsHelper.makeSimpleDialog(message).show();
    }

    protected void showAlert(final String title, final String message) {
        mgpsHelper.makeSimpleDialog(title, message).show();
    }

    protected String getInvitationId() {
        return mgpsHelper.getInvitationId();
    }

    protected void reconnectClient() {
        mgpsHelper.reconnectClient();
    }

    protected boolean hasSignInError() {
        return mgpsHelper.hasSignInError();
    }

    protected GPSHelper.SignInFailureReason getSignInError() {
        return mgpsHelper.getSignInError();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        return null;
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {

    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {

    }

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {

    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
