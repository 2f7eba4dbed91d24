/*
 * Callback that maps a given file path to a returned new name.
 */
package com.bridanor.scrm.compress;

public interface OnRenameListener {
  String rename(String filePath);
}
