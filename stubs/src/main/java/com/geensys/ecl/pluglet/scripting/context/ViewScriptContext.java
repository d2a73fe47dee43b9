// Stand-in for the host tool's script context: the command a script registers, the selection, the view and its paint event.
package com.geensys.ecl.pluglet.scripting.context;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.widgets.Composite;

public class ViewScriptContext {

	String label;
	int accelerator;
	String viewID;
	Object selection;
	Composite composite;
	PaintEvent event;

	public void setLabel(String label) { this.label = label; }
	public String getLabel() { return label; }

	public void setAccelerator(int accelerator) { this.accelerator = accelerator; }
	public int getAccelerator() { return accelerator; }

	public void setViewID(String viewID) { this.viewID = viewID; }
	public String getViewID() { return viewID; }

	public void setSelection(Object selection) { this.selection = selection; }
	public Object getSelection() { return selection; }

	public boolean selectionMatches(Class<?> type) { return type.isInstance(selection); }

	public void setComposite(Composite composite) { this.composite = composite; }
	public Composite getComposite() { return composite; }

	public void setEvent(PaintEvent event) { this.event = event; }
	public PaintEvent getEvent() { return event; }
}
