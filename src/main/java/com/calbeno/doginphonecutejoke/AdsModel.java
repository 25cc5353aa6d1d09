/*
 * Holds one listed app's display name, image and the link opened when tapped.
 */
package com.calbeno.doginphonecutejoke;

public class AdsModel {

    public String name;
    public String image;
    public String url;

}
