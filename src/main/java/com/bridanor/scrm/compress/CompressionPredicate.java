package com.bridanor.scrm.compress;

/**
 * Decides from the source path whether an image is compressed; false hands the image back as it
 * is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
