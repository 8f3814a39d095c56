package com.telrania.pictiles.pojos;

/**
 * One entry of the "Made with Pictiles" grid: a template with its frame size and id.
 */
public class MadeWithPictilesPojo extends TemplatethumbPojoNew {

    private int frmWidth;
    private int frmHeight;
    private int id;

    public int getFrmWidth() {
        return frmWidth;
    }

    public void setFrmWidth(int frmWidth) {
        this.frmWidth = frmWidth;
    }

    public int getFrmHeight() {
        return frmHeight;
    }

    public void setFrmHeight(int frmHeight) {
        this.frmHeight = frmHeight;
    }

    public void setId(int id) {
        this.id = id;
    }
}
