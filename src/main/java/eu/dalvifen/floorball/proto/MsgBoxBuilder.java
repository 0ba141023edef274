/*
 * Builds MsgPuzzleBox.MsgBox values. Each setter first calls copyOnWrite, so a message already
 * returned by build stays unchanged, then writes through MsgBox's static access helpers into its
 * private setters.
 */
package eu.dalvifen.floorball.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import puzzle.PuzzleBoxTag;

public final class MsgBoxBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public MsgBoxBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

   /** mergeFrom under its short name, as MsgPuzzleBox's merge methods call it. */
   public MsgBoxBuilder g(MsgPuzzleBox.MsgBox value) {
      mergeFrom(value);
      return this;
   }

   /** build under its short name. */
   public MsgPuzzleBox.MsgBox a() {
      return (MsgPuzzleBox.MsgBox)build();
   }

   public MsgBoxBuilder setTag(PuzzleBoxTag value) {
      copyOnWrite();
      // Stores value.getNumber() in tag_, so a null tag throws; getTag maps the number back
      // through PuzzleBoxTag.forNumber.
      MsgPuzzleBox.MsgBox.access$200((MsgPuzzleBox.MsgBox)instance, value);
      return this;
   }

   public MsgBoxBuilder setIsMatch(boolean value) {
      copyOnWrite();
      MsgPuzzleBox.MsgBox.access$400((MsgPuzzleBox.MsgBox)instance, value);
      return this;
   }
}
