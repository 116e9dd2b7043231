// Stand-in for EasyWindow's spring draggable (com.hjq.window, not served by the registry): drags
// up and down along the screen edge it was placed at.
package com.hjq.window.draggable;

public class SpringDraggable extends BaseDraggable {
}
