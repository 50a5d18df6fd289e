package json;

import com.google.firebase.encoders.EncodingException;

import e8.a_2;
import e8.c_2;
import e8.f_2;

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
public final class JsonEncoderBuilder implements f8.b_2<JsonEncoderBuilder> {

    private static final c_2<Object> unsupportedEncoder =
            (o, ctx) -> throwUnsupported(o, ctx);

    private static final e8.e_2<String> stringEncoder =
            (s, out) ->encodeString(s, out);

    private static final e8.e_2<Boolean> booleanEncoder =
            JsonEncoderBuilder::encodeBoolean;

    private static final DateEncoder dateEncoder = new DateEncoder();

    private final Map<Class<?>, c_2<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, e8.e_2<?>> valueEncoders = new HashMap<>();

    /**
     * Unless changed, any type without an encoder makes encoding throw.
     */
    private c_2<Object> fallbackEncoder = unsupportedEncoder;
    private boolean ignoreNullValues = false;

    private static void throwUnsupported(Object o, e8.d_2 ctx)
            throws IOException {
        throw new EncodingException(
                "Couldn't find encoder for type "
                + o.getClass().getCanonicalName());
    }

    @Override
    public <T> JsonEncoderBuilder a(Class<T> clazz, c_2<? super T> encoder) {
        // A class keeps only one kind of encoder. Registering it here drops any value encoder for
        // that class, and the last registration wins.
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    public <T> JsonEncoderBuilder registerValueEncoder(
            Class<T> encodedType,
            e8.e_2<? super T> encoder) {
        valueEncoders.put(encodedType, encoder);
        objectEncoders.remove(encodedType);
        return this;
    }

    private static void encodeString(String s, f_2 out)
            throws IOException {
        out.e(s);
    }

    private static void encodeBoolean(Boolean value, f_2 out)
            throws IOException {
        out.f(value);
    }

    {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    public a_2 buildEncoder() {

        return new a_2() {

            @Override
            public void a(Object obj, Writer writer) throws IOException {
                // Each call builds a fresh context from the builder's current maps, settings and
                // fallback.
                OwnerTag ctx = new OwnerTag(writer,
                        objectEncoders, valueEncoders,
                        fallbackEncoder, ignoreNullValues);
                ctx.encodeValue(obj, false);
                ctx.flush();
            }

            @Override
            public String b(Object obj) {
                StringWriter writer = new StringWriter();
                // An IOException is swallowed, and whatever was written before it is returned.
                try {
                    a(obj, writer);
                } catch (IOException ignored) {
                }
                return writer.toString();
            }

        };
    }

    /**
     * Gives the configurator this builder so it can register many encoders at once.
     */
    public JsonEncoderBuilder configure(f8.a_2 configurator) {
        configurator.a(this);
        return this;
    }

    public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
        return this;
    }

    private static final class DateEncoder
            implements e8.e_2 {
        private static final DateFormat dateFormat;

        static {
            // Always UTC with milliseconds. For example, epoch 0 becomes
            // "1970-01-01T00:00:00.000Z".
            dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void a(Object o, Object o2)
                throws IOException {
            encodeDate((Date) o, (f_2) o2);
        }

        public void encodeDate(Date date, f_2 out) throws IOException {
            out.e(dateFormat.format(date));
        }
    }

}
