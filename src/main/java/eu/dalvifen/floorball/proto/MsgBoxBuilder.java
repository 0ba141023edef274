package eu.dalvifen.floorball.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * MsgBox.newBuilder casts its builder to this type, so dynamicMethod must keep returning it.
 */
public final class MsgBoxBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public MsgBoxBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
