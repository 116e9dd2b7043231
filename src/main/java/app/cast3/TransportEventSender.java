/*
 * Stamps each event message with this sender's random session id, wraps it with a priority chosen
 * from the state field, serializes it to bytes and schedules it through the transport service. The
 * constructor sets state to 1, so events default to VERY_LOW priority, and any state other than 1
 * or 2 fails the null check. Delivery happens only when transportHolder is set; otherwise the
 * built event is dropped. The scheduling context copies the holder's backend name and extras but
 * takes the event's priority.
 */
package app.cast3;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import app.cast.CastTransport;
import cast.CastClient;

import com.google.android.datatransport.Priority;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Logger;

import delivery.EventTransport;

/** Serializes event messages and schedules them for delivery through the transport layer. */
@MainThread
public final class TransportEventSender {
  public final CastTransport transport;
  /**
   * 1 selects VERY_LOW priority and 2 selects DEFAULT; any other value leaves no event and makes
   * sendEvent throw.
   */
  public int state;
  @Nullable
  public final EventEncoder encoder;
  public final EventSink sink;
  @Nullable
  public delivery.TransportHandle transportHolder;
  public final String sessionId;

  public final void sendEvent(EventMessage builder, int playback_state) {
    GeneratedMessageBase messageBuilder = EventMessage.newBuilder(builder);
    String sessionId1 = sessionId;
    messageBuilder.ensureMutable();
    // The session id and the session token fields both receive the same UUID string.
    EventMessage.setSessionId((EventMessage) messageBuilder.message, sessionId1);
    String sessionId2 = sessionId;
    messageBuilder.ensureMutable();
    EventMessage.setSessionToken((EventMessage) messageBuilder.message, sessionId2);
    EventMessage playbackEventMessage = (EventMessage) messageBuilder.build();
    eventapi.QueuedEvent event;
    switch (state - 1) {
    case 0: {
      // The event code is playback_state minus one; for example, 3 gives code 2.
      Integer code = playback_state - 1;
      event = new eventapi.QueuedEvent<>(code, playbackEventMessage, Priority.VERY_LOW);
      break;
    }
    case 1: {
      Integer code = playback_state - 1;
      event = new eventapi.QueuedEvent<>(code, playbackEventMessage, Priority.DEFAULT);
      break;
    }
    default:
      event = null;
    }
    // Throws when state matched neither case, before any transport work.
    util.Checks.checkNotNull(event);
    delivery.TransportHandle transportHolder = this.transportHolder;
    // Without a transport handle the event is built but never scheduled.
    if (transportHolder != null) {
      androidx.constraintlayout.core.state.f_2 callback = androidx.constraintlayout.core.state.f_2.e;
      EventTransport internal = transportHolder.internal;
      delivery.DeliveryContext context = transportHolder.context;
      // Each handle field is required; a missing one throws NullPointerException with its message
      // before anything is scheduled.
      Objects.requireNonNull(context, "Null transportContext");
      String transportName = transportHolder.name;
      Objects.requireNonNull(transportName, "Null transportName");
      Objects.requireNonNull(transportHolder.transformer, "Null transformer");
      eventapi.PayloadEncoding encoding = transportHolder.encoding;
      Objects.requireNonNull(encoding, "Null encoding");
      delivery.TransportService service = (delivery.TransportService) internal;
      scheduling.EventScheduler scheduler = service.scheduler;
      Priority priority = event.priority;
      // The new context keeps the backend name and extras from the handle's context but carries
      // the event's priority instead.
      delivery.DeliveryContext.Builder contextBuilder = delivery.DeliveryContext.builder();
      contextBuilder.setBackendName(context.getBackendName());
      delivery.DeliveryContextImpl.Builder contextImplBuilder = (delivery.DeliveryContextImpl.Builder) contextBuilder;
      Objects.requireNonNull(priority, "Null priority");
      contextImplBuilder.priority = priority;
      contextImplBuilder.extras = context.getExtras();
      delivery.DeliveryContext prioritizedContext = contextImplBuilder.build();
      delivery.EventRecord.Builder recordBuilder = delivery.EventRecord.builder();
      // Event time and uptime come from the service's two separate clocks.
      recordBuilder.setEventMillis(service.eventClock.getTime());
      recordBuilder.setUptimeMillis(service.uptimeClock.getTime());
      delivery.EventRecordImpl.Builder recordImplBuilder = (delivery.EventRecordImpl.Builder) recordBuilder;
      recordImplBuilder.transportName = transportName;
      ProtoMessage payload = (EventMessage) event.payload;
      byte[] bytes;
      try {
        int size = payload.getSerializedSize();
        // The buffer is sized exactly to getSerializedSize, so writeTo must fill it completely.
        bytes = new byte[size];
        Logger logger = com.google.android.gms.internal.cast.p_2.f;
        com.google.android.gms.internal.cast.o_2 output = new com.google.android.gms.internal.cast.o_2(bytes, size);
        payload.writeTo(output);
        // A nonzero difference between size and the output's j field is reported as a short write.
        if (size - output.j != 0) {
          throw new IllegalStateException("Did not write as much data as expected.");
        }
      } catch (IOException e) {
        // The checked IOException is rewrapped as an unchecked RuntimeException naming the payload
        // class.
        String message = android.support.v4.media.g_2.a("Serializing ", payload.getClass().getName(),
            " to a byte array threw an IOException (should never happen).");
        throw new RuntimeException(message, e);
      }
      // The serialized bytes are paired with the handle's encoding, and the record takes the
      // event's code.
      recordImplBuilder.payload = new delivery.EncodedBody(encoding, bytes);
      recordImplBuilder.code = event.code;
      scheduler.schedule(prioritizedContext, recordImplBuilder.build());
    }
  }

  public TransportEventSender(Context context, CastClient client, CastTransport castTransport, @Nullable EventEncoder encoder, EventSink eventSink) {
    transport = castTransport;
    this.encoder = encoder;
    sink = eventSink;
    state = 1;
    // One random UUID per sender, reused for every event it sends.
    sessionId = UUID.randomUUID().toString();
  }
}
