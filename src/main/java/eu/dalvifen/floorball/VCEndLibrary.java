/*
 * Turns a file into a content URI the way androidx FileProvider does. The path strategy for an
 * authority is parsed once from the provider's path meta-data and cached under a lock. The file's
 * canonical path is matched against the strategy's named roots, and the most specific root's name
 * plus the remaining path form the URI path.
 */
package eu.dalvifen.floorball;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.xmlpull.v1.XmlPullParserException;
import strings.StringFormatter;
import fileprovider.PathStrategy;

/* androidx FileProvider internals once written out in VCEnd.showSavedSnackbar (getUriForFile), replaced by the public call; kept unchanged out of the build. */
final class VCEndLibrary {
    private void uriForFile() {
            HashMap cache = FileProvider.sCache;
            PathStrategy strategy;
            synchronized (cache) {
                // Parsing happens inside the lock, so concurrent callers for one authority parse
                // its meta-data at most once.
                strategy = (PathStrategy) cache.get(providerAuthority);
                if (strategy == null) {
                    try {
                        strategy = FileProvider.parsePathStrategy(context, providerAuthority);
                    } catch (IOException | XmlPullParserException e) {
                        throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
                    }
                    cache.put(providerAuthority, strategy);
                }
            }
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            // Pick the longest configured root that contains the file
            Map.Entry mostSpecific = null;
            // The longest containing root wins: with roots /data/files and /data/files/videos, the
            // file /data/files/videos/a.mp4 takes the second; on equal lengths the first found
            // stays.
            for (Map.Entry root : (Set<Map.Entry>) strategy.mRoots.entrySet()) {
                String rootPath = ((File) root.getValue()).getPath();
                String normalizedPath = FileProvider.removeTrailingSlash(canonicalPath);
                String normalizedRoot = FileProvider.removeTrailingSlash(rootPath);
                // Matching against the root plus "/" keeps /data/filesX out of root /data/files.
                if (!normalizedPath.equals(normalizedRoot) && !normalizedPath.startsWith(normalizedRoot + "/")
                        || mostSpecific != null && rootPath.length() <= ((File) mostSpecific.getValue()).getPath().length()) {
                    continue;
                }
                mostSpecific = root;
            }
            if (mostSpecific == null) {
                throw new IllegalArgumentException(StringFormatter.concat("Failed to find configured root that contains ", canonicalPath));
            }
            String rootPath = ((File) mostSpecific.getValue()).getPath();
            boolean endsWithSlash = rootPath.endsWith("/");
            int rootLength = rootPath.length();
            // The slash after the root is dropped: root /data/files and path /data/files/a.mp4
            // give a.mp4.
            String relativePath = canonicalPath.substring(!endsWithSlash ? rootLength + 1 : rootLength);
            // The relative path is encoded with its slashes kept, so its folders stay separate
            // path segments.
            String encodedPath = Uri.encode((String) mostSpecific.getKey()) + "/" + Uri.encode(relativePath, "/");
            saveFile = new Uri.Builder().scheme("content").authority(strategy.mAuthority).encodedPath(encodedPath).build();
    }
}
