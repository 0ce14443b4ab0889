package unnamed;

import java.util.ArrayDeque;

// fila dos eventos pendentes, na ordem em que chegaram
public final class EventQueue extends ArrayDeque<Object> {
}
