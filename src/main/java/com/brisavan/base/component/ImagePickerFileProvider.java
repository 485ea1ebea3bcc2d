package com.brisavan.base.component;

import androidx.core.content.FileProvider;

/**
 * The content provider through which ImagePicker hands the camera app the file to write the photo
 * to. It is its own class so that the manifest can declare it beside other FileProviders; its
 * folders are in res/xml/image_picker_paths.xml.
 */
public class ImagePickerFileProvider extends FileProvider {
}
