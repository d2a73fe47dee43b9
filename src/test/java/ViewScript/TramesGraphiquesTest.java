/*
 * Checks both view scripts by painting them off screen and reading back pixels: the 2.1 script on
 * PDUType and SignalPosition, and the 3x script on SignalIPdu and ISignalToIPduMapping. paint
 * plays the host, calling createControl, selectionChanged and paint in that order for each
 * selection on one shared image. It also checks that the script frees every font it made. Tests
 * then sample one pixel row and compare it with the PDU and SIGNAL colors, counting byte cells
 * from the right edge.
 */
package ViewScript;

import static org.junit.Assert.*;

import autosar21.system.pdustructure.*;
import autosar3x.system.fibex.fibexcore.corecommunication.*;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.geensys.ecl.pluglet.scripting.context.ViewScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IViewScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.*;
import org.eclipse.swt.widgets.*;
import org.junit.Test;

// A view 680 pixels wide leaves the frame 640: 10 pixels a bit, about 81 a byte cell.
public class TramesGraphiquesTest {

	/**
	 * With tracking on, SWT records every live graphics resource in the device data, which fonts
	 * counts; without it that list is not filled.
	 */
	static final Display display = new Display(new DeviceData() {{ tracking = true; }});
	/**
	 * The colors the scripts are expected to use for PDU bytes and signal bits.
	 */
	static final RGB PDU = new RGB(100, 255, 200), SIGNAL = new RGB(200, 0, 127);

	PDUType pdu = new PDUType("Pdu", 4);
	SignalPosition position = new SignalPosition("Position", pdu, 15, new autosar21.system.pdustructure.SystemSignal("Signal", 8));
	SignalIPdu ipdu = new SignalIPdu("IPdu", 4);
	ISignalToIPduMapping mapping = new ISignalToIPduMapping("Mapping", ipdu, 15, new ISignal(new SystemSignal(8)));

	{
		// The stub constructors set only the back reference, so each place must also be added to
		// its container's list here.
		pdu.getIncludedSignals().add(position);
		ipdu.getSignalToPduMappings().add(mapping);
	}

	ViewScriptContext select(Object selection) {
		ViewScriptContext sc = new ViewScriptContext();
		sc.setSelection(selection);
		return sc;
	}

	// The host's view: the script draws each selection in turn on the same image, and frees the fonts it makes.
	ImageData paint(IViewScript script, Object... selections) {
		Composite view = new Composite(new Shell(display), SWT.NONE);
		view.setSize(680, 200);
		Image image = new Image(display, 680, 200);
		GC gc = new GC(image);
		long fonts = fonts();
		Event e = new Event();
		e.widget = view;
		e.gc = gc;
		for(Object selection : selections) {
			ViewScriptContext sc = select(selection);
			sc.setComposite(view);
			// Each selection gets its own event, but all of them share one GC, so a later paint
			// draws over an earlier one on the same image.
			sc.setEvent(new PaintEvent(e));
			script.createControl(sc);
			script.selectionChanged(sc);
			script.paint(sc);
		}
		// Compared before the GC and shell are disposed, so only fonts the script made and did not
		// free change the count.
		assertEquals("fonts left", fonts, fonts());
		gc.dispose();
		view.getShell().dispose();
		ImageData data = image.getImageData();
		image.dispose();
		return data;
	}

	static long fonts() {
		return java.util.Arrays.stream(display.getDeviceData().objects).filter(o -> o instanceof Font).count();
	}

	static RGB at(ImageData data, int x) {
		// The palette turns the raw pixel value into RGB whatever the image depth; every sample is
		// taken on row 85.
		return data.palette.getRGB(data.getPixel(x, 85));
	}

	static void assertBytesFilled(ImageData data, int bytes) {
		// Cell 0 is sampled at x 620, cell 3 at 377 and cell 4 at 296; with 4 bytes, cells 0 to 3
		// must show the PDU color and cells 4 to 7 must not.
		for(int cell = 0; cell < 8; cell++)
			assertEquals("cell " + cell, cell < bytes, PDU.equals(at(data, 620 - 81 * cell)));
	}

	@Test
	public void initializeRegistersTheCommand() {
		for(IViewScript script : new IViewScript[] { new TramesGraphiques(), new TramesGraphiques3x() }) {
			ViewScriptContext sc = new ViewScriptContext();
			script.initialize(sc);
			assertEquals("Frames displaying", sc.getLabel());
			assertEquals(SWT.CTRL | SWT.ALT | 't', sc.getAccelerator());
			assertEquals("trameView", sc.getViewID());
		}
	}

	@Test
	public void activableOnPduOrSignalPlaceOnly() {
		// Each script must accept its own model's PDU and signal place, and refuse both the other
		// model's PDU and a null selection.
		assertActivable(new TramesGraphiques(), pdu, position, ipdu);
		assertActivable(new TramesGraphiques3x(), ipdu, mapping, pdu);
	}

	void assertActivable(IViewScript script, Object pdu, Object place, Object other) {
		assertTrue(script.isActivable(select(pdu)));
		assertTrue(script.isActivable(select(place)));
		assertFalse(script.isActivable(select(other)));
		assertFalse(script.isActivable(select(null)));
	}

	@Test
	public void pduFillsItsBytesFromTheRight() {
		assertBytesFilled(paint(new TramesGraphiques(), pdu), 4);
	}

	@Test
	public void signalPositionFillsItsSignal() {
		ImageData data = paint(new TramesGraphiques(), position);
		// For the 8 bit signal starting at bit 15, x 510 and 570 must take the signal color, and
		// 460 and 590 on either side must keep the PDU color.
		assertEquals(PDU, at(data, 460));
		assertEquals(SIGNAL, at(data, 510));
		assertEquals(SIGNAL, at(data, 570));
		assertEquals(PDU, at(data, 590));
	}

	@Test
	public void signalIPduFillsItsBytesFromTheRight() {
		assertBytesFilled(paint(new TramesGraphiques3x(), ipdu), 4);
	}

	@Test
	public void mappingFillsItsSignalOrEachMemberOfItsGroup() {
		assertEquals(SIGNAL, at(paint(new TramesGraphiques3x(), mapping), 570));
		SystemSignalGroup group = new SystemSignalGroup();
		group.getSystemSignals().add(new SystemSignal(4));
		group.getSystemSignals().add(new SystemSignal(12));
		// Here the mapping carries a group of a 4 bit and a 12 bit signal from bit 15; x 510 and
		// 610 must take the signal color, and 630 the PDU color.
		ImageData data = paint(new TramesGraphiques3x(), new ISignalToIPduMapping("Group", ipdu, 15, new ISignal(group)));
		assertEquals(SIGNAL, at(data, 510));
		assertEquals(SIGNAL, at(data, 610));
		assertEquals(PDU, at(data, 630));
	}

	@Test
	public void otherSelectionBlanksTheView() {
		// The PDU is painted first and the plain string second on the same image, so no PDU
		// colored cell may remain after the second selection.
		assertBytesFilled(paint(new TramesGraphiques(), pdu, "other"), 0);
		assertBytesFilled(paint(new TramesGraphiques3x(), ipdu, "other"), 0);
	}
}
