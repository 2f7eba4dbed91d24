package com.bridanor.scrm.compress;

import java.io.File;

/**
 * onSuccess receives the resulting File, and onError receives the failure as a Throwable.
 */
public interface OnCompressListener {
  /**
   * Fired when the compression is started, override to handle in your
   * own code
   */
  void onStart();

  /**
   * Fired when a compression returns successfully, override to handle in your own code
   */
  void onSuccess(File file);

  /**
   * Fired when a compression fails to complete, override to handle in your own code
   */
  void onError(Throwable e);
}
