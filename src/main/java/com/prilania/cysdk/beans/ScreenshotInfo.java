/*
 * Holds a screenshot's name, description and image path, plus a TypeValue.
 */
package com.prilania.cysdk.beans;

public final class ScreenshotInfo {
    public String description;
    public String imagePath;
    public String name;
    public TypeValue valueInfo;
}
