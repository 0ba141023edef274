package eu.dalvifen.floorball;

import androidx.core.content.FileProvider;

/**
 * FileProvider for movies
 */

public class FileProviderMovie extends FileProvider {
}
