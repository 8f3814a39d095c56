/*
 * Holds one trending package as plain fields: a name, a subname, an id, a frame width and height,
 * and the list of its templates. Each template is a TemplatethumbPojoNewTrending, a subclass of
 * TemplatethumbPojoNew that adds nothing, so it carries exactly the parent's fields. The list is
 * stored and returned as the same object and is null until set.
 */
package com.telrania.pictiles.pojos;

import java.util.ArrayList;

/**
 * One trending package: a named strip of templates that share one frame size.
 */
public class TrendingPackage {

    private String name;
    private String subname;
    private int id;
    /**
     * The frame size that the package's templates share; nothing here checks the templates against
     * it.
     */
    private int frmWidth;
    private int frmHeight;
    private ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> templatethumbPojoNewTrendings;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> getTemplatethumbPojoNewTrendings() {
        return templatethumbPojoNewTrendings;
    }

    public void setTemplatethumbPojoNewTrendings(ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> templatethumbPojoNewTrendings) {
        this.templatethumbPojoNewTrendings = templatethumbPojoNewTrendings;
    }

    /**
     * One template of a trending package: the same fields as a template page's templates.
     */
    public static class TemplatethumbPojoNewTrending extends TemplatethumbPojoNew {
    }
}
