/*
 * Draws an SWT view of a signal I-PDU as a horizontal eight-byte frame, with its bytes shaded from
 * the right edge, a tick and start-bit label for each signal-to-PDU mapping, and a bar for one
 * selected mapping. selectionChanged stores the selected I-PDU, or a mapping and its owning I-PDU,
 * in the two fields and then requests a redraw. paint reads those fields to lay out every shape
 * relative to x=20 and a frame width of the client width minus 40. When the mapped signal is a
 * group, the selected mapping gets one bar per member signal.
 */
package ViewScript;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.geensys.ecl.pluglet.scripting.context.ViewScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IViewScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

public class TramesGraphiques3x implements IViewScript {

	/**
	 * The I-PDU being drawn; it is set directly or taken from the selected mapping's
	 * getSignalIPdu.
	 */
	SignalIPdu selection;
	/**
	 * The mapping to highlight; it is null when an I-PDU itself was selected.
	 */
	ISignalToIPduMapping		sp;

	@Override
	public void initialize(ViewScriptContext sc) {
		sc.setLabel("Frames displaying");
	    sc.setAccelerator(SWT.CTRL|SWT.ALT|'t');
		sc.setViewID("trameView");
	}

	@Override
	public void release(ViewScriptContext sc) {
	}

	@Override
	public boolean isActivable(ViewScriptContext sc) {
		// The view is offered only for I-PDU or mapping selections, which matches the casts in
		// selectionChanged.
		if(sc.selectionMatches(SignalIPdu.class) ||
		   sc.selectionMatches(ISignalToIPduMapping.class))
			return true;
		else 
			return false;
	}
	
	@Override
	public boolean run(ViewScriptContext sc) {
		return false;
	}

	// pas de label dans la view
	public void createControl(ViewScriptContext uis) {
		uis.getComposite().getParent().layout(true);
	}

	int i = 0;

	public void paint(ViewScriptContext uis) {

		GC gc = uis.getEvent().gc;
		Rectangle r = uis.getComposite().getClientArea();

		// This is the frame width after a 20-pixel margin on each side. With a client width of 670
		// it is 630, which is 80 pixels per byte.
		int widthEightFrames = r.width-40; 
		
		// When no I-PDU is stored, the view is cleared to the background and painting stops.
		if(selection == null) {
			gc.fillRectangle(r);
			return;
		}

		Color bg = gc.getBackground();

		gc.setBackground(new Color(null, 100, 255, 200));
		gc.setBackground(bg);

		gc.fillRectangle(20, 60, widthEightFrames, 50);
		gc.setBackground(bg);
		gc.setForeground(new Color(null, 100, 50, 150));

		Font f = new Font(uis.getComposite().getShell().getDisplay(), "Tahoma", 10, SWT.NORMAL);
		gc.setFont(f);
		gc.drawString(selection.getShortName(), 10, 10);
		
	
		gc.setLineWidth(2);
		gc.drawRectangle(20, 60, widthEightFrames, 50);		
		f.dispose();
		f = new Font(uis.getComposite().getShell().getDisplay(), "Tahoma", 9, SWT.NORMAL);
		gc.setFont(f);

		int pduWidth =0;
		if(selection!=null) {
			gc.setBackground(new Color(null, 100, 255, 200));

			// The I-PDU is right-aligned. With getLength 2 and width 630, pduWidth = 8*2*630/63 =
			// 160, covering x=490 to 650.
			pduWidth = 8* selection.getLength().intValue()*widthEightFrames/63;
			gc.fillRectangle(20+widthEightFrames-pduWidth, 60,  pduWidth, 50);
			gc.drawRectangle(20+widthEightFrames-pduWidth, 60,  pduWidth, 50);
			int octets = 0;

			// Rectangles anchored at the right edge and one byte wider each time mark every byte
			// boundary of the eight-byte frame.
			for(int i=0; i<8; i++) {
				octets = 8*i*widthEightFrames/63;
				gc.drawRectangle(20+widthEightFrames-octets, 60,  octets, 50);
			}

			// The labels count up from the left end of the PDU. With length 2, "Byte 0" goes at
			// x=500 and "Byte 1" at x=580.
			for(int i=selection.getLength().intValue(); i>0; i--) {
				octets = 8*i*widthEightFrames/63;
				gc.drawRectangle(20+widthEightFrames-octets, 60,  octets, 50);

				gc.setBackground(bg);
				gc.drawString("Byte "+(selection.getLength().intValue()-i), 20+widthEightFrames-octets+10, 110+3);
	
			}
		}

		gc.setBackground(bg);
		gc.setForeground(new Color(null, 200, 127, 127));
			
		// affichagage des inclusions de signaux dans la trame
		int bitWidth = widthEightFrames/63;

		for(ISignalToIPduMapping is : selection.getSignalToPduMappings())
		{
			// Ticks are placed by start bit from the right edge. Because 630/64 is 9 in integer
			// division, start 16 gives 630-144+20 = 506, and the line is drawn at 496.
			int posGraph = widthEightFrames-(widthEightFrames/64)*is.getStartPosition().intValue() + 20;
			
			gc.drawLine(posGraph-bitWidth, 55, posGraph-bitWidth, 110);
			gc.drawString(""+is.getStartPosition(), posGraph-bitWidth, 35);
		}

		// affichagage du signale sélectionne
		
		if(sp!=null) {
			gc.setBackground(new Color(null, 200, 0, 127));
			// For the highlighted mapping, start 16 at width 630 gives 630-160+20 = 470, so the
			// bar begins at 460.
			int posGraph = widthEightFrames-(widthEightFrames/63)*sp.getStartPosition().intValue() + 20;
			// A plain system signal gets a single bar whose width is its length times width/64.
			// For example, 8*630/64 = 78.
			if(sp.getSignal().getSystemSignal() instanceof SystemSignal)
			{
				int signeWidth = ((SystemSignal)sp.getSignal().getSystemSignal()).getLength().intValue()*widthEightFrames/64;
				gc.fillRectangle(posGraph-bitWidth, 60, signeWidth , 50);
				gc.drawString(sp.getShortName(), 10, 110+17);
			}
			// For a signal group, each member gets its own bar from the same start x with its own
			// length, so the bars are drawn over one another. The mapping's name is drawn once per
			// member.
			if(sp.getSignal().getSystemSignal() instanceof SystemSignalGroup)
			{
				SystemSignalGroup ssg = (SystemSignalGroup) sp.getSignal().getSystemSignal();
				
				for(SystemSignal ss : ssg.getSystemSignals())
				{
					int signeWidth = ss.getLength().intValue()*widthEightFrames/64;
					gc.fillRectangle(posGraph-bitWidth, 60, signeWidth , 50);
					gc.drawString(sp.getShortName(), 10, 110+17);
				}
			}
		}

		
		f.dispose();
	}

	int j=0;

	public void selectionChanged(ViewScriptContext uis) {
		Object sel = uis.getSelection();
		j++;
		
		// Resetting both fields means any unsupported selection results in an empty view.
		selection = null;
		sp=null;

		if(sel instanceof SignalIPdu) {
				selection = (SignalIPdu) sel;
		}
			
		if(sel instanceof ISignalToIPduMapping) {
			sp = ((ISignalToIPduMapping)sel);
			selection = sp.getSignalIPdu();
		}
		
		// This schedules the repaint that causes paint to read the fields set above.
		uis.getComposite().redraw();

	}

}
