// Stand-in for ConstraintLayout's measurer (BasicMeasure.Measurer) under R8's names, as
// app.component.ConstraintHelper calls it: b(widget, measure) measures the widget into measure.
package u;

public interface e {
    void b(r.d_2 widget, s.b measure);
}
