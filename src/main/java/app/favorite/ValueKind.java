/*
 * Lists six value kinds, whose declaration order fixes their ordinals.
 */
package app.favorite;

public enum ValueKind {
  G3,
  Y2,
  R1,
  R4,
  G5,
  Y6,
}
