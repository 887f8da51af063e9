package com.google.android.gms.compat

import android.view.View

interface ItemClickListener {

    /**
     * Receives the clicked position together with the view that was clicked.
     */
    fun onItemClick(position: Int, v: View)

}
