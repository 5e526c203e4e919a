package app.algorithm;

/**
 * Output keys of the node models that the incremental pass reads.
 */
public interface LayoutKey {
  Object INCOMING = "INCOMING";
  Object OUTGOING = "OUTGOING";
}
