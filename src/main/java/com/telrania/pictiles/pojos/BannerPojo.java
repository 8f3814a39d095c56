package com.telrania.pictiles.pojos;

/**
 * One banner entry of the final screen (it carries no data yet).
 */
public class BannerPojo {
}
