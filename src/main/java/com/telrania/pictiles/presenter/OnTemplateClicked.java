package com.telrania.pictiles.presenter;

//Listener for determining the Pitcs Template On Click
public interface OnTemplateClicked {
    /**
     * Passes the clicked position with the template reference, its height and width, and the hide
     * option value.
     */
    void onTemplateClicked(int position, String template_ref, int height, int width, int hide_option);
}
