/*
 * A callback pair that reports either an id string or a failure message.
 */
package com.mirolix.gulzarkealfaaz.APIs;

public interface GetIdInterface {
    void onSuccess(String id);

    void onFailed(String msg);
}
