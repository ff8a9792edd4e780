/*
 * Reports the adapter position of a tapped list row to its owner.
 */
package com.mirolix.gulzarkealfaaz.interfaces;

public interface RecyclerViewClickListener {
    void onClick(int position);
}
