package eu.dalvifen.floorball.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * MsgPuzzleBox.newBuilder casts its builder to this type, so dynamicMethod must keep returning it.
 */
public final class PuzzleBoxBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public PuzzleBoxBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
