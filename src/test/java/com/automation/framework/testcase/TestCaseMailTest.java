/*
 * Starts an SMTP server on port 3025 and runs WebFormExample. It then calls the mail methods on
 * the passed instance and checks what arrives. One result mail reaches the server twice, once for
 * the TO recipient and once for the CC recipient. Its attachment is the Excel report, whose
 * Summary row holds 14 passes. The TestNG mail adds two more messages. An empty CC address makes
 * the next result mail send nothing.
 */
package com.automation.framework.testcase;

import static com.automation.framework.TestSupport.run;
import static org.testng.Assert.assertEquals;

import com.automation.framework.example.WebFormExample;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.testng.annotations.Test;

/** The results mailed after a run of the example, through a GreenMail server that framework.properties names. */
public class TestCaseMailTest {

	/**
	 * Sorted so the check does not depend on the order in which the server received the messages.
	 */
	private static List<String> subjects(MimeMessage[] messages) throws Exception {
		List<String> subjects = new ArrayList<>();
		for (MimeMessage message : messages) {
			subjects.add(message.getSubject());
		}
		Collections.sort(subjects);
		return subjects;
	}

	@Test
	public void theResultsAreMailedToTheConfiguredAddresses() throws Exception {
		GreenMail greenMail = new GreenMail(new ServerSetup(3025, "localhost", ServerSetup.PROTOCOL_SMTP));
		greenMail.setUser("automation.sender@mail.example", "<PASSWORD>");
		greenMail.start();
		try {
			// The instance comes from TestNG's passed result, so its testWareBean still holds the
			// run's settings and report name.
			WebFormExample example = (WebFormExample) run(WebFormExample.class).getPassedTests().get(0).getInstance();

			example.sendResultViaEmail();
			MimeMessage[] received = greenMail.getReceivedMessages();
			assertEquals(received.length, 2); // one message, a copy for each recipient
			MimeMessage message = received[0];
			assertEquals(message.getSubject(), "Automation Test Result of " + example.testWareBean.getXlsLogFileName());
			assertEquals(InternetAddress.toString(message.getRecipients(Message.RecipientType.TO)), "automation.team@localhost");
			assertEquals(InternetAddress.toString(message.getRecipients(Message.RecipientType.CC)), "automation.lead@localhost");
			// Body part 1 is the attachment, after the message text at part 0.
			MimeBodyPart attachment = (MimeBodyPart) ((MimeMultipart) message.getContent()).getBodyPart(1);
			assertEquals(attachment.getFileName(), "TestResult of orderIsPlaced.xls");
			// Summary row 1 is the single test case, and cell 1 is its PASS count.
			assertEquals(new HSSFWorkbook(attachment.getInputStream()).getSheet("Summary").getRow(1).getCell(1)
					.getNumericCellValue(), 14.0);

			example.sendTestNGResultViaEmail();
			// Two new messages with the plain subject join the two earlier ones; sorting puts the
			// plain subject first.
			assertEquals(subjects(greenMail.getReceivedMessages()), Arrays.asList("Automation Test Result",
					"Automation Test Result", message.getSubject(), message.getSubject()));

			// an empty cc address: nothing is sent
			example.testWareBean.setCCEmailAddress("");
			example.sendResultViaEmail();
			assertEquals(greenMail.getReceivedMessages().length, 4);
		} finally {
			// Stopped in finally so port 3025 is free for later runs even after a failed
			// assertion.
			greenMail.stop();
		}
	}
}
