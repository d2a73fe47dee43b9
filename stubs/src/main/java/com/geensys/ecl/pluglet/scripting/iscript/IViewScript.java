// Stand-in for the host tool's view script interface: what the host calls on a script.
package com.geensys.ecl.pluglet.scripting.iscript;

import com.geensys.ecl.pluglet.scripting.context.ViewScriptContext;

public interface IViewScript {

	void initialize(ViewScriptContext sc);

	void release(ViewScriptContext sc);

	boolean isActivable(ViewScriptContext sc);

	boolean run(ViewScriptContext sc);

	void createControl(ViewScriptContext uis);

	void paint(ViewScriptContext uis);

	void selectionChanged(ViewScriptContext uis);
}
