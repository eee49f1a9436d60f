// Stand-in for an obfuscated copy of Gson's @SerializedName. The real Gson does not read this copy; where it stands
// (BoardData.cells) its value is the field's own name, so the JSON binds the same.
package c.d.d.b0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String value();
}
