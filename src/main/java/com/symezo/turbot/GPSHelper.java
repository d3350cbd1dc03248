package com.symezo.turbot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service: owns the games client, connects it while the activity
 * is started, and tells its listener whether sign-in succeeded.
 */
public class GPSHelper implements GoogleApiClient.ConnectionCallbacks {
    /** Request code of the sign-in activity, whose result comes back through onActivityResult. */
    public static final int RC_SIGN_IN = 9001;
    /**
     * Key read from the connection hint in onConnected for the invitation id.
     */
    private static final String EXTRA_INVITATION = "invitation";

    /**
     * Told of failure from onActivityResult and of success from onConnected, on every connection.
     */
    public interface GPS_Listener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /** Why sign-in failed: the result code that the sign-in activity gave. */
    public static class SignInFailureReason {
        private final int mActivityResultCode;

        SignInFailureReason(final int activityResultCode) {
            mActivityResultCode = activityResultCode;
        }

        public int getActivityResultCode() {
            return mActivityResultCode;
        }
    }

    private Activity mActivity;
    private GPS_Listener mListener;
    private GoogleApiClient mGoogleApiClient;
    /** Cleared when the player signs out or turns sign-in down, so that a restart does not sign in again. */
    private boolean mConnectOnStart = true;
    private SignInFailureReason mSignInFailureReason;
    private String mInvitationId;

    /** Only the games client is made, whatever clients are requested. */
    public GPSHelper(final Activity activity, final int requestedClients) {
        mActivity = activity;
    }

    /**
     * Must run before onStart, onStop or any other call that uses the client, which stays null
     * until then.
     */
    public void setup(final GPS_Listener listener) {
        mListener = listener;
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity).addConnectionCallbacks(this).build();
    }

    /**
     * Later dialogs are built on the activity passed here.
     */
    public void onStart(final Activity activity) {
        mActivity = activity;
        if (mConnectOnStart) {
            mGoogleApiClient.connect();
        }
    }

    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    /**
     * Only the sign-in request's result counts; a cancel or error stops later starts from
     * connecting and keeps the result code.
     */
    public void onActivityResult(final int request, final int response, final Intent data) {
        if (request != RC_SIGN_IN) {
            return;
        }
        if (response == Activity.RESULT_OK) {
            mConnectOnStart = true;
            mGoogleApiClient.connect();
        } else {
            mConnectOnStart = false;
            mSignInFailureReason = new SignInFailureReason(response);
            mListener.onSignInFailed();
        }
    }

    @Override
    public void onConnected(final Bundle connectionHint) {
        // A connection clears an earlier failure, so hasSignInError turns false again.
        mSignInFailureReason = null;
        // The hint may be null; the invitation id is then null too.
        mInvitationId = connectionHint == null ? null : connectionHint.getString(EXTRA_INVITATION);
        mListener.onSignInSucceeded();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    /**
     * Turns connecting on start back on, even when already signed in.
     */
    public void beginUserInitiatedSignIn() {
        mConnectOnStart = true;
        if (!isSignedIn()) {
            mGoogleApiClient.connect();
        }
    }

    public void signOut() {
        mConnectOnStart = false;
        mGoogleApiClient.disconnect();
    }

    public Dialog makeSimpleDialog(final String message) {
        return new AlertDialog.Builder(mActivity).setMessage(message).setNeutralButton(android.R.string.ok, null).create();
    }

    public Dialog makeSimpleDialog(final String title, final String message) {
        return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message).setNeutralButton(android.R.string.ok, null).create();
    }

    public String getInvitationId() {
        return mInvitationId;
    }

    /**
     * Disconnect first, so the client connects afresh even when it was connected.
     */
    public void reconnectClient() {
        mGoogleApiClient.disconnect();
        mGoogleApiClient.connect();
    }

    public boolean hasSignInError() {
        return mSignInFailureReason != null;
    }

    public SignInFailureReason getSignInError() {
        return mSignInFailureReason;
    }
}
