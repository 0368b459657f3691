/*
 * Plain holder for an image's name, tag and path.
 */
package com.prilania.cysdk.beans;

public final class ImageInfo {
	/** 图片名称 */
	public String name;

	/** tag */
	public String imageTag;

	/** 图片地址 */
	public String imagePath;
}
