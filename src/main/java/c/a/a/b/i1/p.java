package c.a.a.b.i1;

/**
 * ExoPlayer 2's DefaultBandwidthMeter under its shrunk name, which its selection and data source
 * factories took. media3's player measures the bandwidth itself (its DefaultBandwidthMeter), so
 * this holds nothing.
 */
public final class p {
}
