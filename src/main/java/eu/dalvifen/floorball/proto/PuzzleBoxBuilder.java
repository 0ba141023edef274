/*
 * Builds MsgPuzzleBox messages by replacing its six MsgBox fields. Each setter calls copyOnWrite
 * before writing, so earlier built messages are not changed, then reaches the private setters
 * through MsgPuzzleBox's access helpers.
 */
package eu.dalvifen.floorball.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PuzzleBoxBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public PuzzleBoxBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

   public PuzzleBoxBuilder setG3(MsgPuzzleBox.MsgBox value) {
      copyOnWrite();
      // A null value throws, through value.getClass(). This sets presence bit 1 of bitField0_, and
      // the other setters use bits 2, 4, 8, 16 and 32 for y2, r1, r4, g5 and y6. Any existing box
      // is replaced, not merged.
      MsgPuzzleBox.access$800((MsgPuzzleBox)instance, value);
      return this;
   }

   public PuzzleBoxBuilder setY2(MsgPuzzleBox.MsgBox value) {
      copyOnWrite();
      MsgPuzzleBox.access$1100((MsgPuzzleBox)instance, value);
      return this;
   }

   public PuzzleBoxBuilder setR1(MsgPuzzleBox.MsgBox value) {
      copyOnWrite();
      MsgPuzzleBox.access$1400((MsgPuzzleBox)instance, value);
      return this;
   }

   public PuzzleBoxBuilder setR4(MsgPuzzleBox.MsgBox value) {
      copyOnWrite();
      MsgPuzzleBox.access$1700((MsgPuzzleBox)instance, value);
      return this;
   }

   public PuzzleBoxBuilder setG5(MsgPuzzleBox.MsgBox value) {
      copyOnWrite();
      MsgPuzzleBox.access$2000((MsgPuzzleBox)instance, value);
      return this;
   }

   public PuzzleBoxBuilder setY6(MsgPuzzleBox.MsgBox value) {
      copyOnWrite();
      MsgPuzzleBox.access$2300((MsgPuzzleBox)instance, value);
      return this;
   }
}
