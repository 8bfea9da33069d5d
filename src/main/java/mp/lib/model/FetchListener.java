package mp.lib.model;

import java.io.IOException;

/**
 * Receives the fetched service description, or why it could not be had.
 */
public interface FetchListener {
    void onSuccess(Service service);

    void onFailure(IOException error);
}
