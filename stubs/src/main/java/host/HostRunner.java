// Plays the host tool's part: loads a view script, builds a model from the command line and opens the script's view on it.
package host;

import java.util.HashMap;
import java.util.Map;

import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.SignalPosition;
import autosar3x.system.fibex.fibexcore.corecommunication.*;

import com.geensys.ecl.pluglet.scripting.context.ViewScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IViewScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.*;

public class HostRunner {

	// args: script class, PDU name, PDU length in bytes, name:startBit:lengthInBits (3.x: len+len+... for a group)..., [--select NAME]
	public static void main(String[] args) throws Exception {
		IViewScript script = (IViewScript) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		ViewScriptContext sc = new ViewScriptContext();
		script.initialize(sc);

		boolean v3x = args[0].endsWith("3x");
		int pduLength = Integer.parseInt(args[2]);
		PDUType pdu = new PDUType(args[1], pduLength);
		SignalIPdu ipdu = new SignalIPdu(args[1], pduLength);
		Map<String, Object> places = new HashMap<String, Object>();
		String select = null;
		for(int i = 3; i < args.length; i++) {
			if(args[i].equals("--select")) {
				select = args[++i];
				continue;
			}
			String[] s = args[i].split(":");
			int start = Integer.parseInt(s[1]);
			String[] lengths = s[2].split("\\+");
			int length = Integer.parseInt(lengths[0]);
			if(v3x) {
				AbstractSignal signal = new SystemSignal(length);
				if(lengths.length > 1) {
					SystemSignalGroup group = new SystemSignalGroup();
					for(String l : lengths)
						group.getSystemSignals().add(new SystemSignal(Integer.parseInt(l)));
					signal = group;
				}
				ISignalToIPduMapping mapping = new ISignalToIPduMapping(s[0], ipdu, start, new ISignal(signal));
				ipdu.getSignalToPduMappings().add(mapping);
				places.put(s[0], mapping);
			} else {
				SignalPosition position = new SignalPosition(s[0], pdu, start, new autosar21.system.pdustructure.SystemSignal(s[0], length));
				pdu.getIncludedSignals().add(position);
				places.put(s[0], position);
			}
		}
		sc.setSelection(select != null ? places.get(select) : v3x ? ipdu : pdu);

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText(sc.getViewID());
		shell.setLayout(new FillLayout());
		Menu bar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(bar);
		MenuItem item = new MenuItem(bar, SWT.PUSH);
		item.setText(sc.getLabel());
		item.setAccelerator(sc.getAccelerator());
		item.setEnabled(script.isActivable(sc));
		item.addListener(SWT.Selection, e -> {
			if(sc.getComposite() != null)
				return;
			Composite view = new Composite(shell, SWT.NONE);
			sc.setComposite(view);
			script.createControl(sc);
			view.addPaintListener(p -> {
				sc.setEvent(p);
				script.paint(sc);
			});
			script.selectionChanged(sc);
		});
		shell.setSize(700, 260);
		shell.open();
		while(!shell.isDisposed())
			if(!display.readAndDispatch())
				display.sleep();
		script.release(sc);
		display.dispose();
	}
}
