package auth2;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Asynchronous source of the installation token and the id; both results arrive as tasks.
 */
public interface TokenSource {

    /**
     * Returns the installation token, optionally forcing a refresh.
     */
    Task<InstallationTokenResult> getToken(boolean forceRefresh);

    /**
     * Returns the id.
     */
    Task<String> getId();
}
