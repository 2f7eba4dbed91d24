/*
 * Abstracts a source: open() yields a stream, close() releases it, getPath() names it.
 */
package com.bridanor.scrm.compress;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
  InputStream open() throws IOException;

  void close();

  String getPath();
}
