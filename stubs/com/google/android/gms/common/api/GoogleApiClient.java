/*
 * connect marks the client connected and calls onConnected at once with a null hint, whereas Play
 * services connects asynchronously.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

/** Play services stand-in (stubs/): a games client; connecting signs the player in at once. */
public class GoogleApiClient {
	private final ConnectionCallbacks mConnectionCallbacks;
	private boolean mConnected;

	private GoogleApiClient(final ConnectionCallbacks pConnectionCallbacks) {
		this.mConnectionCallbacks = pConnectionCallbacks;
	}

	public void connect() {
		this.mConnected = true;
		if (this.mConnectionCallbacks != null) {
			this.mConnectionCallbacks.onConnected(null);
		}
	}

	public void disconnect() {
		this.mConnected = false;
	}

	public boolean isConnected() {
		return this.mConnected;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);
	}

	public static final class Builder {
		private ConnectionCallbacks mConnectionCallbacks;

		public Builder(final Context pContext) {
		}

		public Builder addConnectionCallbacks(final ConnectionCallbacks pConnectionCallbacks) {
			this.mConnectionCallbacks = pConnectionCallbacks;
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this.mConnectionCallbacks);
		}
	}
}
