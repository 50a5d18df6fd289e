package json;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Collects object and value encoders per class and builds encoders that write with them.
 */
public final class JsonEncoderBuilder implements com.google.firebase.encoders.config.EncoderConfig<JsonEncoderBuilder> {

    private static final ObjectEncoder<Object> unsupportedEncoder =
            (o, ctx) -> throwUnsupported(o, ctx);

    private static final com.google.firebase.encoders.ValueEncoder<String> stringEncoder =
            (s, out) ->encodeString(s, out);

    private static final com.google.firebase.encoders.ValueEncoder<Boolean> booleanEncoder =
            JsonEncoderBuilder::encodeBoolean;

    private static final DateEncoder dateEncoder = new DateEncoder();

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> valueEncoders = new HashMap<>();

    /**
     * Unless changed, any type without an encoder makes encoding throw.
     */
    private ObjectEncoder<Object> fallbackEncoder = unsupportedEncoder;
    private boolean ignoreNullValues = false;

    private static void throwUnsupported(Object o, com.google.firebase.encoders.ObjectEncoderContext ctx)
            throws IOException {
        throw new EncodingException(
                "Couldn't find encoder for type "
                + o.getClass().getCanonicalName());
    }

    @Override
    public <T> JsonEncoderBuilder registerEncoder(Class<T> clazz, ObjectEncoder<? super T> encoder) {
        // A class keeps only one kind of encoder. Registering it here drops any value encoder for
        // that class, and the last registration wins.
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    public <T> JsonEncoderBuilder registerValueEncoder(
            Class<T> encodedType,
            com.google.firebase.encoders.ValueEncoder<? super T> encoder) {
        valueEncoders.put(encodedType, encoder);
        objectEncoders.remove(encodedType);
        return this;
    }

    private static void encodeString(String s, ValueEncoderContext out)
            throws IOException {
        out.add(s);
    }

    private static void encodeBoolean(Boolean value, ValueEncoderContext out)
            throws IOException {
        out.add(value);
    }

    {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    public DataEncoder buildEncoder() {

        return new DataEncoder() {

            @Override
            public void encode(Object obj, Writer writer) throws IOException {
                // Each call builds a fresh context from the builder's current maps, settings and
                // fallback.
                OwnerTag ctx = new OwnerTag(writer,
                        objectEncoders, valueEncoders,
                        fallbackEncoder, ignoreNullValues);
                ctx.encodeValue(obj, false);
                ctx.flush();
            }

            @Override
            public String encode(Object obj) {
                StringWriter writer = new StringWriter();
                // An IOException is swallowed, and whatever was written before it is returned.
                try {
                    encode(obj, writer);
                } catch (IOException ignored) {
                }
                return writer.toString();
            }

        };
    }

    /**
     * Gives the configurator this builder so it can register many encoders at once.
     */
    public JsonEncoderBuilder configure(com.google.firebase.encoders.config.Configurator configurator) {
        configurator.configure(this);
        return this;
    }

    public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
        return this;
    }

    private static final class DateEncoder
            implements com.google.firebase.encoders.ValueEncoder {
        private static final DateFormat dateFormat;

        static {
            // Always UTC with milliseconds. For example, epoch 0 becomes
            // "1970-01-01T00:00:00.000Z".
            dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object o, Object o2)
                throws IOException {
            encodeDate((Date) o, (ValueEncoderContext) o2);
        }

        public void encodeDate(Date date, ValueEncoderContext out) throws IOException {
            out.add(dateFormat.format(date));
        }
    }

}
